/*
 * Repeatable source-only marker on classes or properties, pairing type T with a Parceler accepting
 * T.
 */
package app.parcel

@Repeatable
@Target(AnnotationTarget.CLASS, AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.SOURCE)
annotation class TypeParceler<T, P : Parceler<in T>>
