/*
 * Configures a Json builder and is passed where a builder lambda is expected. It makes parsing
 * tolerant of extra keys and loose syntax. It also registers two polymorphic hierarchies:
 * LogSource subtypes for outgoing messages and LogSource2 subtypes for responses, so JsonCodec can
 * handle either base type.
 */
package app.device

import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import kotlinx.serialization.modules.subclass

internal object SerializersModuleConfigurator : (JsonBuilder) -> Unit {
    override fun invoke(p1: JsonBuilder) {
        with(p1) {
            // Unknown keys are skipped instead of failing decoding, and lenient mode accepts
            // loosely formatted JSON such as unquoted strings.
            ignoreUnknownKeys = true
            isLenient = true

            // Within one base, every registered subclass needs a distinct serial name, or building
            // this module throws.
            serializersModule = SerializersModule {
                // Each subclass must be listed here; encoding or decoding an unlisted subtype as
                // LogSource throws a SerializationException.
                polymorphic(LogSource::class) {
                    subclass(AcknowledgeInAuthenticateMessage::class)
                    subclass(ModelA::class)
                    subclass(UbaTokenApplication::class)
                    subclass(AmdApplicationObject::class)
                    subclass(MobileRiskModelRequest::class)
                    subclass(CustomApplicationObject::class)
                    subclass(DeltaRequest::class)
                    subclass(AppObjectHolder::class)
                    subclass(InAuthenticateEnrollment::class)
                    subclass(LogsApplicationObject::class)
                    subclass(RegistrationRequest::class)
                    subclass(SigFileRequest::class)
                    subclass(EmptyPayload::class)
                    subclass(UpdateInAuthenticateEnrollment::class)
                }

                polymorphic(LogSource2::class) {
                    subclass(CustomerMessages::class)
                    subclass(ErrorResponse::class)
                    subclass(LogResponse::class)
                    subclass(MobileRiskModelResponse::class)
                    subclass(MobileRiskModelVersionResponse::class)
                    subclass(RegistrationResponse::class)
                    subclass(ResponseDelta::class)
                    subclass(ServerInstructionSet::class)
                    subclass(SignatureList::class)
                    subclass(SigFileVersions::class)

                    // When a LogSource2 payload has an unknown or missing type name, it is decoded
                    // as CustomerMessages instead of failing. No such fallback exists for
                    // LogSource.
                    defaultDeserializer {
                        CustomerMessages.serializer()
                    }
                }
            }
        }
    }
}
