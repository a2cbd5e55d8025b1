package app.parcel

/**
 * Stand-in for the Parceler interface of the Kotlin Android Extensions runtime
 * (kotlinx.android.parcel.Parceler), which app.parcel relocates: the annotations there name it only
 * as the bound of their type parameters, so it has no members here.
 */
interface Parceler<T>
