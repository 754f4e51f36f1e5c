/*
 * Text IDs for the premium dialog; PremiumDialog.text resolves each one through
 * controller.getText. Most results are placed inside HTML labels, so markup in a resolved text is
 * rendered. Several texts carry an "&1" placeholder that the dialog fills with String.replace, and
 * a text without "&1" is shown unchanged.
 */
package dordeto.premium;

/**
 * Text-IDs fuer die Premium-Oberflaeche.
 */
public final class MessageIds {
	public static int title = 1471;
	public static int activeLabel = 1472;
	public static int notSubscribedLabel = 1473;
	/**
	 * Its "&1" receives Entitlement.expiresOn, and the result is appended after activeLabel.
	 */
	public static int renewsOnText = 1474;
	public static int permanentActiveLabel = 1476;
	public static int premiumHeading = 1477;
	public static int monthlyTitle = 1478;
	public static int monthlyDescription = 1479;
	public static int yearlyTitle = 1480;
	public static int yearlyDescription = 1481;
	public static int oneTimeHeading = 1482;
	public static int monthlyPeriodLabel = 1483;
	public static int yearlyPeriodLabel = 1484;
	public static int oneTimePeriodLabel = 1485;
	/**
	 * These three price texts receive the product title in "&1".
	 */
	public static int monthlyPriceText = 1486;
	public static int yearlyPriceText = 1487;
	public static int oneTimePriceText = 1488;
	/**
	 * This text receives the rounded savings percentage in "&1", and lifetimeSavingsText receives
	 * the month count.
	 */
	public static int yearlySavingsText = 1489;
	public static int lifetimeSavingsText = 1490;
	public static int buyButtonText = 1491;
	public static int ownedLabel = 1492;
	public static int noProductsText = 1493;
	public static int retryButtonText = 1494;
	public static int restoreButtonText = 1495;
	public static int manageSubscriptionsButtonText = 1496;
	public static int manageHintText = 1497;
	public static int termsLinkText = 1498;
	public static int privacyLinkText = 1499;
	public static int purchasedText = 1500;
	public static int pendingText = 1501;
	public static int errorText = 1502;
	public static int restoreFailedText = 1503;
	public static int loadingOrUnavailable = 1504;
	public static int footnoteText = 1505;
	public static int lifetimeTitle = 1506;
	public static int lifetimeDescription = 1507;
}
