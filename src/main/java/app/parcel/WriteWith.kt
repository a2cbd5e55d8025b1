/*
 * Source-only type annotation naming a Parceler class of any type argument.
 */
package app.parcel

@Target(AnnotationTarget.TYPE)
@Retention(AnnotationRetention.SOURCE)
annotation class WriteWith<P : Parceler<*>>
