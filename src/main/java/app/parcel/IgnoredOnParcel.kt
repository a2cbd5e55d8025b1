/*
 * Marks a property with a source-only annotation, discarded before compilation to class files.
 */
package app.parcel

@Target(AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.SOURCE)
annotation class IgnoredOnParcel
