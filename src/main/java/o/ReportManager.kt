package o

/** Handed out by AppComponents as reportManager, over the app's data source. */
class ReportManager(val dataSource: PrireRoRepository)
