/*
 * Builds the request payloads the device layer sends, each returned as a LogSource. Every method
 * nests its arguments into a data holder inside one request or application type, with no shared
 * state and no required call order. customEventSource and registrationSource also fill in fixed
 * strings, and customEventSource can read the clock.
 */
package app.device

import com.belnevio.MLScoringLog
import com.belnevio.MMEConstants
import com.belnevio.MMEUtilities
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

object EventFactory {
     fun notificationSource(packageName: String?, appName: String?, categories:List<String>): LogSource {
        return AmdApplicationObject(PackageListData(listOf(AndroidMessageDigest(packageName, appName, categories))))
    }


     fun integerModelRequest(intArray: List<Int>): LogSource {
        return MobileRiskModelRequest(ModelData(intArray))    }


     /**
      * The default timeStamp is evaluated on each call that omits it, so every event gets its own
      * build time.
      */
     fun customEventSource(params: Map<String, String>, timeStamp: String = MMEUtilities.formatTimestamp(timestamp = System.currentTimeMillis())): LogSource {
        return  CustomApplicationObject(data = DiagnosticEvent("CustomEvent", timeStamp, params))
    }

     fun modelSource(token: String): LogSource {

        val model = ModelA(AfaToken(token))
        return model
    }

     fun logsSource(
        token: String,
        logEntry: Map<String, JsonElement>,
        sessionToken: String?,
        accessToken: String?,
        packName: String?,
        batteryLevel: Float,
        scoring: MLScoringLog?
    ):  LogSource {

        // Parameter and field names differ here: token goes to sdkVersion, accessToken to
        // checkedAt, packName to iaId3 and batteryLevel to logCollectionTime.
        var jsonObject = JsonObject(logEntry)
        return LogsApplicationObject(data = jsonObject, transactionId = sessionToken, checkedAt = accessToken, sdkVersion = token, iaId3 = packName, logCollectionTime = batteryLevel, mobileRiskResults = scoring)
    }

     fun deviceIdSource(deviceId: String): LogSource {
        return AppObjectHolder(
            data = DeviceIdData(deviceId)
        )
    }

     fun registrationSource(clientId: String, accessToken: String, userInfo:Map<String, String?>): LogSource {
        // ia_id_3 is read before filtering, so a missing or null value reaches the record as null.
        // A non-null value also stays in the name/value list.
        val userInfoAccess = userInfo["ia_id_3"]
        val filteredUserInfo = userInfo.filterValues { it != null } as Map<String, String>
        val userInfoArrayList = filteredUserInfo.toList().map { pair ->
            NameValuePair(pair.first, pair.second)
        }

        return RegistrationRequest(
            DeviceRecord(
                accessToken,
                userInfoAccess,
                userInfoArrayList,
                "Android",
                clientId,
                clientId,
                MMEConstants.RELEASE_FLAG,
                "new",
                "registration",
                "02:00:00:00:00:00")
        )
    }

     fun versionedTypeSource(token: String, platform: String?):  LogSource {
        return SigFileRequest(VersionedType(token, platform))
    }


     fun versionedDataSource(token: String, platform: String, versionNumber: String?): LogSource {
        return DeltaRequest(VersionedData(token, platform, versionNumber))
    }

     fun tokenSource(token: String): LogSource {
        val application = UbaTokenApplication(UbaToken(token))
        return application
    }

     fun emptySource(): LogSource {
        return EmptyPayload()
    }

}
