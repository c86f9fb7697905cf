package com.github.valnerix.sbt.features.router

/**
 * A route node's label; a route's JSON shows it as "options":{"name":"1"}.
 */
data class NodeOptions(val name: String)
