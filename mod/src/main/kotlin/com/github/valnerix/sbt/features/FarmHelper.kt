/*
 * Declares the FarmHelper singleton object, which has no members or behaviour.
 */
package com.github.valnerix.sbt.features

object FarmHelper {
}
