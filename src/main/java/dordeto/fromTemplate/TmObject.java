/*
 * Holds three untyped values that one caller packs together and another reads back by position;
 * any slot can be replaced later through its setter, and nothing checks types or nulls.
 */
package dordeto.fromTemplate;

/**
 * Stand-in, written from its callers: three values returned together.
 */
public class TmObject {

	private Object object1;
	private Object object2;
	private Object object3;

	public TmObject(Object object1, Object object2, Object object3) {
		this.object1 = object1;
		this.object2 = object2;
		this.object3 = object3;
	}

	public Object getObject1() {
		return object1;
	}

	public void setObject1(Object object1) {
		this.object1 = object1;
	}

	public Object getObject2() {
		return object2;
	}

	public void setObject2(Object object2) {
		this.object2 = object2;
	}

	public Object getObject3() {
		return object3;
	}

	public void setObject3(Object object3) {
		this.object3 = object3;
	}
}
