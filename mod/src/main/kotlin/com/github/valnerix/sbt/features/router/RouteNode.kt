/*
 * Has the same shape as RouteMarker; RouteBuilder stores and serializes these as route nodes.
 */
package com.github.valnerix.sbt.features.router

data class RouteNode(
    val x: Int,
    val y: Int,
    val z: Int,
    val r: UByte,
    val g: UByte,
    val b: UByte,
    val options: NodeOptions
)
