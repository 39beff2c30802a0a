package app.billing

/**
 * Posted by BillUtils.processPurchases once the translation subscription is owned.
 */
class TranslateUnlockedEvent
