package com.github.valnerix.sbt.features

/**
 * Block coordinates of a listed chest or block.
 */
data class ChestNode(val x: Int, val y: Int, val z: Int)
