/*
 * Annotates a type use; the marker stays in class files without runtime reflection.
 */
package app.parcel

@Target(AnnotationTarget.TYPE)
@Retention(AnnotationRetention.BINARY)
annotation class RawValue
