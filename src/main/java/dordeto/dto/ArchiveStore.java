package dordeto.dto;

import dordeto.Controller;

/**
 * The invoice templates: an XHTML file and two style sheets each, in the data folder's "template" folder (file DATA013).
 */
public class ArchiveStore extends XmlListStore<RechnungsvorlageDto> {

	public ArchiveStore(Controller context) {
		super("DATA013");
	}

	@Override
	protected String nameOf(RechnungsvorlageDto entry) {
		return entry.getBezeichnung();
	}

	@Override
	protected boolean isDefault(RechnungsvorlageDto entry) {
		return entry.isStandard();
	}

	public RechnungsvorlageDto findVorlage(String name) {
		return findByName(name);
	}

	/** writes the list; add() stores a new template */
	public void persist(RechnungsvorlageDto vorlage) {
		save();
	}

	public String readHtml(RechnungsvorlageDto vorlage) {
		return read(vorlage.getHtml1());
	}

	/** the screen style sheet (css1) */
	public String readPreviewCss(RechnungsvorlageDto vorlage) {
		return read(vorlage.getCss1());
	}

	/** the print style sheet (css2) */
	public String readPdfCss(RechnungsvorlageDto vorlage) {
		return read(vorlage.getCss2());
	}

	/**
	 * The path is the data folder, then "template", then the file name. The bytes are decoded as
	 * UTF-8.
	 */
	private static String read(String fileName) {
		try {
			return new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(
					dordeto.DordeTo.dataDir, "template", fileName)), java.nio.charset.StandardCharsets.UTF_8);
		} catch (Exception e) {
			dordeto.util.ReportLog.appendLog("template not readable: " + fileName + " " + e);
			return "";
		}
	}
}
