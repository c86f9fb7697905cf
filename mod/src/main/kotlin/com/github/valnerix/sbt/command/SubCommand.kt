package com.github.valnerix.sbt.command

/**
 * Marks a method of an object given to ModCommandRegistry.register as a /sbt subcommand. Kept at
 * run time, since the registry finds it by reflection.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class SubCommand(
    val name: String,
    val usage: String,
    val description: String,
    val aliases: Array<String> = []
)
