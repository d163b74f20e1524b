package app.device

import org.koin.core.definition.Definition

// Builds an AudioInfoSource from the two dependencies resolved in the scope.
val audioInfoSourceDefinition: Definition<AudioInfoSource> = { AudioInfoSource(get(), get()) }
