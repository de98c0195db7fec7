/*
 * Carries one fixed class name as the CallerInfo that CallerChecks records.
 */
package o

class CallerInfoImpl(override val className: String) : CallerInfo
