/*
 * Marks classes with an annotation stored in class files but not visible at runtime.
 */
package app.parcel

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)
public annotation class Parcelize
