package o

class intValue : canConvertToLong<isInt>()
