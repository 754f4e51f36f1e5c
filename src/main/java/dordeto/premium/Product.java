package dordeto.premium;

/** Ein verfuegbares Produkt. kind: "monat", "jahr" oder "dauerhaft" */
final class Product {
	/**
	 * Fields may be null when the library omits the key.
	 */
	String id;
	String kind;
	String title;
	String price;
	String amount;

	Product(String id, String kind, String title, String price, String amount) {
		this.id = id;
		this.kind = kind;
		this.title = title;
		this.price = price;
		this.amount = amount;
	}
}
