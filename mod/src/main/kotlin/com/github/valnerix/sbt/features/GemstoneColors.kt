/*
 * Gives each of the seven gemstone constants a colour Int, exposed as color.
 */
package com.github.valnerix.sbt.features

enum class GemstoneColors(val color: Int) {
    RUBY(0xFF5555),
    JADE(0x00AA00),
    AMBER(0xFFAA00),
    SAPPHIRE(0x55FFFF),
    AMETHYST(0xAA00AA),
    TOPAZ(0xFFFF55),
    JASPER(0xFF55FF)
}
