/*
 * Immutable record of three Ints, three UBytes and a NodeOptions, compared by value.
 */
package com.github.valnerix.sbt.data

import com.github.valnerix.sbt.features.router.NodeOptions

data class RouteNode(
    val x: Int,
    val y: Int,
    val z: Int,
    val r: UByte, val g: UByte, val b: UByte,
    val options: NodeOptions
)
