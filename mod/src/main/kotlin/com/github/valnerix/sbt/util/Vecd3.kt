package com.github.valnerix.sbt.util

/**
 * A point in world coordinates.
 */
data class Vecd3(val x: Double, val y: Double, val z: Double)
