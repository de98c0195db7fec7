package o

/** Handed out by AppComponents as repositoryAdapter, over the app's data source. */
class RepositoryAdapter(val dataSource: PrireRoRepository)
