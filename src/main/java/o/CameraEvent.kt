/*
 * Memberless sealed marker type; its direct implementers must share this module and package.
 */
package o

sealed interface CameraEvent
