package o

/** The app's DocumentStore (AppComponents.documentStore). */
class DocumentStoreImpl : DocumentStore
