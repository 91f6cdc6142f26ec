// Stand-in for the Jackson annotation that the Pushy SDK (me.pushy:sdk) ships shaded; see ../../../Pushy.kt.
package me.pushy.sdk.lib.jackson.annotation

/**
 * Jackson's JsonCreator also has a mode element, which this stub leaves out.
 */
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.CONSTRUCTOR)
@Retention(AnnotationRetention.RUNTIME)
annotation class JsonCreator
