/*
 * Scores how likely the running device is an emulator by adding up hit counts from many
 * independent checks on build properties, files, network interfaces, system properties, installed
 * packages, the Wi-Fi SSID and telephony numbers. count() makes sure a SensorReader exists and
 * then detectionScore() runs every check in one sum. Several checks also report a specific
 * EmulatorType to the shared SensorReader as a side effect when they hit, so one call can report
 * more than once. Most checks catch their own exceptions and return their partial or zero count;
 * an exception that reaches detectionScore turns the whole result into -1.
 */
package app.device

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.telephony.TelephonyManager
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import java.net.NetworkInterface
import java.util.Collections
import java.util.Locale
import kotlinx.coroutines.coroutineScope

/**
 * Holds only the Context, used for package, Wi-Fi and telephony lookups and permission checks;
 * every other input is read from Build, the file system or getprop on each call.
 */
class EmulatorDetector(
    private val context: Context,
) {

    /**
     * Can be set from inside the module before count() is called; every report call goes through
     * ?., so when it is null the checks still score and their reports are simply dropped.
     */
    internal var sensorReader: SensorReader? = null

    /**
     * Runs all checks and returns the combined emulator score, -1 when the checks failed
     */
    suspend fun count(): Int {
        return coroutineScope {
            // Creates the reader only when none was set, so a reader supplied beforehand is kept
            // and reused across calls to count().
            if (sensorReader == null) {
                sensorReader = SensorReader()
            }
            detectionScore()
        }
    }

    private fun detectionScore(): Int {
        return try {
            // Each check returns its own count, so the score is the total number of hints, not a
            // yes/no. For example, a fingerprint starting with "generic" (1) plus the product
            // "sdk_gphone64_x86_64", which contains "sdk" and "sdk_gphone64_" (2), already gives
            // 3.
            var score = checkFiles() + checkNetworkInterfaces() + checkFingerprint() + checkModel() +
                    checkProduct() + checkBrand() + checkBoard() + checkBoot() + checkDevice() +
                    checkManufacturer() + checkForDangerousProps() + checkPhoneNumber() + checkPackages() +
                    checkWifi() + checkQEMUProps() + checkAndroidVersion() + checkModelVersion()
            // the radio and CPU hints only count once another check has already hit
            if (score > 0) {
                // A real device with an empty radio version or an Intel CPU still scores 0,
                // because these two checks are skipped unless the sum above is positive.
                score += checkRadioVersion() + checkCpuInfo()
            }
            score
        } catch (ignored: Exception) {
            -1
        }
    }

    private fun checkRadioVersion(): Int {
        val radioVersion = Build.getRadioVersion()
        // Build.getRadioVersion() can return null, so null and empty both count as a missing
        // baseband version.
        return if (radioVersion.isNullOrEmpty()) 1 else 0
    }

    /**
     * Method that dispatch the verification of list of packages installed
     *
     * @return number of known emulator packages with a launchable activity
     */
    @SuppressLint("QueryPermissionsNeeded")
    private fun checkPackages(): Int {
        // Each package adds at most 1, so the result ranges from 0 to the size of this list.
        val packagesToCheck = listOf(
            "com.google.android.launcher.layouts.genymotion",
            "com.vphone.launcher",
            "com.bignox.app",
            "com.bignox.appcenter",
            "com.nox.mopen.app",
            "com.bluestacks",
            "com.bluestacks.home",
            "com.bluestacks.appmart",
            "com.bluestacks.gamepophome",
            "com.bluestacks.filemanager",
            "com.android.launcher",
            "com.memu.launcher",
            "com.tencent.iglite",
        )
        var count = 0
        return try {
            val pm: PackageManager = context.packageManager

            for (packageName in packagesToCheck) {
                // Null when the package is not installed or has no launcher activity, so those
                // packages are skipped without querying activities.
                val launchIntent = pm.getLaunchIntentForPackage(packageName)
                if (launchIntent != null) {
                    // Android 13 and later use the ResolveInfoFlags overload; older releases call
                    // the int-flag overload, and both pass MATCH_DEFAULT_ONLY.
                    val appsList: List<ResolveInfo?> =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                            pm.queryIntentActivities(
                                launchIntent,
                                PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY.toLong()),
                            )
                        else pm.queryIntentActivities(
                            launchIntent,
                            PackageManager.MATCH_DEFAULT_ONLY,
                        )
                    if (appsList.isNotEmpty()) {
                        // Maps the package name to an EmulatorType by substring;
                        // "com.android.launcher" and "com.memu.launcher" still add to the count
                        // but report no type.
                        if (packageName.contains("genymotion")) {
                            sensorReader?.report(EmulatorType.GENYMOTION)
                        } else if (packageName.contains("com.vphone.launcher") ||
                            packageName.contains("nox")) {
                            sensorReader?.report(EmulatorType.NOX_PLAYER)
                        } else if (packageName.contains("bluestacks")) {
                            sensorReader?.report(EmulatorType.BLUE_STACKS)
                        } else if (packageName.contains("com.tencent.iglite")) {
                            sensorReader?.report(EmulatorType.GAME_LOOP)
                        }
                        count++
                    }
                }
            }
            count
        } catch (ignored: Exception) {
            // On failure, returns the packages counted before the exception, not 0.
            count
        }
    }

    /**
     * Check the ro.kernel.qemu property, which is set on QEMU based emulators
     *
     * @return 1 if the property is set, 0 otherwise
     */
    private fun checkQEMUProps(): Int {
        return try {
            val output = Runtime.getRuntime().exec("getprop ro.kernel.qemu").inputStream
            // Scores 1 when the command prints anything other than whitespace; an unset property
            // prints nothing and scores 0.
            output.readStreamLines { reader -> if (reader.readText().trim().isNotEmpty()) 1 else 0 }
        } catch (ignored: Exception) {
            0
        }
    }

    /**
     * checkNetworkInterfaces()
     * This checks the Network Interfaces by looking for emulator specific patterns
     */
    private fun checkNetworkInterfaces(): Int {
        var count = 0

        return try {
            val networkInterfaces = NetworkInterface.getNetworkInterfaces()

            // Each interface adds at most 1, even if its name matches several patterns; for
            // example, interfaces wlan0, eth0 and tun0 give 2.
            for (networkInterface in Collections.list(networkInterfaces)) {
                val networkInterfaceName = networkInterface.name.lowercase(Locale.ROOT)

                // Patterns are substring matches on the lowercased name, so any name containing
                // "eth0" also counts.
                if (networkInterfaceName.contains("eth0")
                    || networkInterfaceName.contains("wlan1")
                    || networkInterfaceName.contains("vboxnet")
                    || networkInterfaceName.contains("tun0")
                    || networkInterfaceName.contains("qemud")
                    || networkInterfaceName.contains("qemu_pipe")
                    || networkInterfaceName.contains("ip6tnl0")
                ) {
                    count += 1
                }
            }
            count
        } catch (ignored: java.lang.Exception) {
            count
        }
    }

    /**
     * checkWifi()
     * This checks the Wi-Fi SSID by looking for emulator specific patterns
     */
    @SuppressLint("MissingPermission")
    private fun checkWifi(): Int {
        val check = hasPermission(context, android.Manifest.permission.ACCESS_WIFI_STATE)
        // Without ACCESS_WIFI_STATE the check scores 0 and never touches the Wi-Fi service.
        if (!check) {
            return 0
        }
        var count = 0
        try {
            val app = context.applicationContext
            val wifiService = app?.getSystemService(Context.WIFI_SERVICE)
            // A null or unexpected service leaves wifiManager null, and the ?. chain below gives a
            // null SSID, which matches nothing.
            val wifiManager =
                if (wifiService is WifiManager)
                    wifiService
                else null
            val connectionInfo = wifiManager?.connectionInfo
            val ssid = connectionInfo?.ssid?.lowercase(Locale.getDefault())

            // The SSID is compared with its surrounding double quotes, the form WifiInfo returns
            // for a named network.
            if (ssid == "\"bluestacks\"") {
                sensorReader?.report(EmulatorType.BLUE_STACKS)
                count++
            }
            if (ssid == "dream2lte8C85902C224B0000") {
                sensorReader?.report(EmulatorType.NOX_PLAYER)
                count++
            }
        } catch (e: java.lang.Exception) {
            // The error is passed on, and whatever was counted before it is still returned.
            ErrorReporter.report(e)
        }
        return count
    }

    /**
     * Looks for the default phone and voicemail numbers of the Android emulator
     *
     * @return number of default numbers found
     */
    @SuppressLint("MissingPermission", "HardwareIds")
    private fun checkPhoneNumber(): Int {
        var count = 0
        try {
            // Proceeds when either phone permission is granted and returns 0 only when both are
            // missing.
            if (!hasPermission(context, "android.permission.READ_PHONE_STATE")
                && !hasPermission(context, "android.permission.READ_PHONE_NUMBERS")
            ) {
                return 0
            }
            // If the service is not a TelephonyManager, the cast throws and is swallowed, leaving
            // count at 0.
            val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            val phoneNumber: String? = telephonyManager.line1Number
            // The phone number is matched as a prefix, while the voicemail number only needs to
            // contain the digits; each adds at most 1.
            if (phoneNumber != null && phoneNumber.startsWith("155552155")) count++
            val voiceMailNumber: String? = telephonyManager.voiceMailNumber
            if (voiceMailNumber != null && voiceMailNumber.contains("15552175049")) count++
        } catch (ignored: Exception) {
        }
        return count
    }

    /**
     * Check if its an emulator based on model
     *
     * @return number of emulator hints found in the model name
     */
    private fun checkModel(): Int {
        var count = 0
        // Lowercased with the default locale so the lowercase patterns below match regardless of
        // the model's case.
        val res =
            Build.MODEL.lowercase(Locale.getDefault())
        if (res.contains("google_sdk")) count++
        if (res.contains("emulator")) count++
        if (res.contains("chrome")) count++
        if (res.contains("droid4x")) count++
        if (res.contains("android sdk built for") ||
            res.contains("sdk_gphone_") ||
            res.contains("sdk_gphone64_")) {
            sensorReader?.report(EmulatorType.ANDROID_STUDIO)
            count++
        }
        return count
    }

    /**
     * Flags known phone models that report an SDK level below the one mapped to them
     *
     * @return 1 if the model and the SDK level do not fit, 0 otherwise
     */
    private fun checkModelVersion(): Int {
        val sdk = Build.VERSION.SDK_INT
        val model = Build.MODEL.lowercase(Locale.ROOT)
        val minimumSdk = mapOf(
            "sm-g988" to 29,
            "sm-g977" to 28,
            "sm-n975" to 28,
            "sm-g965" to 26,
            "sm-g981" to 29,
            "rog phone 2" to 28,
            "lg v30" to 26,
            "pixel 2" to 26
        )
        // mapOf keeps insertion order, so the first key found in the model wins. For example,
        // "SM-G988B" lowercases to "sm-g988b", which requires 29: SDK 28 scores 1 and SDK 29
        // scores 0. An unlisted model gives null and scores 0.
        val required = minimumSdk.entries.firstOrNull { model.contains(it.key) }?.value
        return if (required != null && sdk < required) {
            // A known flagship model running below its minimum SDK is reported as NOX_PLAYER.
            sensorReader?.report(EmulatorType.NOX_PLAYER)
            1
        } else {
            0
        }
    }

    /**
     * Check if its an em-emulator based on Chromium
     *
     * @return number of emulator hints found in the manufacturer
     */
    private fun checkManufacturer(): Int {
        var count = 0
        val res =
            Build.MANUFACTURER.lowercase(Locale.getDefault())
        // Matches against the lowercased manufacturer, so "Chromium" or "Genymotion" in any case
        // count.
        if (res.contains("chromium")) count++
        if (res.contains("genymotion")) {
            sensorReader?.report(EmulatorType.GENYMOTION)
            count++
        }
        return count
    }

    /**
     * Check if its an emulator based on the product name
     *
     * @return number of emulator hints found in the product name
     */
    private fun checkProduct(): Int {
        var count = 0
        // Not lowercased, so every check except "nox" is case-sensitive. One product can hit
        // several patterns: "google_sdk" matches "sdk" and "google_sdk" for 2.
        val res = Build.PRODUCT
        if (res.contains("arc")) count++
        if (res.contains("sdk")) count++
        if (res.contains("google_sdk")) count++
        if (res.contains("sdk_x86")) count++
        if (res.contains("vbox86")) count++
        if (res.contains("emulator")) count++
        if (res.contains("simulator")) count++
        if (res.contains("sdk_gphone_")) count++
        if (res.contains("sdk_gphone64_")) count++
        if (res.lowercase(Locale.getDefault()).contains("nox")) {
            sensorReader?.report(EmulatorType.NOX_PLAYER)
            count++
        }
        return count
    }

    /**
     * Checks the board name against emulator specific strings
     *
     * @return number of emulator hints found in the board name
     */
    private fun checkBoard(): Int {
        val board = Build.BOARD
        // Scores 1 for this board name unless the manufacturer is exactly "Xiaomi" with that case.
        var count = if (board == "QC_Reference_Phone" && Build.MANUFACTURER != "Xiaomi") 1 else 0
        if (board.lowercase(Locale.getDefault()).contains("nox")) {
            sensorReader?.report(EmulatorType.NOX_PLAYER)
            count += 1
        }
        return count
    }

    private fun checkBoot(): Int {
        // Any bootloader name containing "nox", in any case, scores 1 and reports NOX_PLAYER.
        return if (Build.BOOTLOADER.lowercase(Locale.getDefault()).contains("nox")) {
            sensorReader?.report(EmulatorType.NOX_PLAYER)
            1
        } else {
            0
        }
    }

    private fun checkDevice(): Int {
        // Prefix match, so "generic", "generic_x86" and similar device names all score 1.
        return if (Build.DEVICE.startsWith("generic")) 1 else 0
    }

    /**
     * The Build Brand describes the generic branding of a device
     *
     * @return number of emulator hints found in the brand
     */
    private fun checkBrand(): Int {
        val brand = Build.BRAND
        var count = 0
        // Case-sensitive; a brand such as "generic_x86" scores 1 through the prefix check.
        if (brand.contains("chromium")) count += 1
        if (brand.startsWith("generic")) count += 1
        return count
    }

    /**
     * The Build.FINGERPRINT is a string combining all unique identification data of a build
     *
     * @return number of emulator hints found in the fingerprint
     */
    private fun checkFingerprint(): Int {
        var count = 0
        val fingerprint: String = Build.FINGERPRINT
        // The three prefixes exclude each other, so at most one of them counts; the highest total
        // is 3.
        if (fingerprint.startsWith("generic")) count += 1
        if (fingerprint.startsWith("unknown")) count += 1
        if (fingerprint.startsWith("chromium")) count += 1
        if (fingerprint.contains("emulator")) count += 1
        if (fingerprint.endsWith("userdebug/dev-keys")) count += 1
        return count
    }

    /**
     * Compares the Android release named in the fingerprint with the running SDK level
     *
     * @return 1 if they do not match, 0 otherwise
     */
    private fun checkAndroidVersion(): Int {
        val map = mapOf(
            "5.0" to 21,
            "5.1" to 22,
            "6.0" to 23,
            "7.0" to 24,
            "7.1" to 25,
            "7.1.1" to 25,
            "7.1.2" to 25,
            "8.0" to 26,
            "8.1" to 27,
            "9" to 28,
            "10" to 29,
            "11" to 30,
            "12" to 31,
            "12.1" to 32,
            "13" to 33
        )
        // Fingerprints have the form brand/product/device:release/id/...; for example,
        // "a/b/c:13/ID/1:user/release-keys" gives "13" after splitting on ":" and then "/". A
        // fingerprint without ":" gives null.
        val release = Build.FINGERPRINT.lowercase(Locale.ROOT).split(":").getOrNull(1)
            ?.split("/")?.getOrNull(0)
        // A missing release always scores 1. A release not in the map, such as a newer Android
        // version, cannot be compared and scores 0.
        val expected = map[release] ?: return if (release == null) 1 else 0
        // For example, release "13" expects 33, so a device reporting SDK 33 scores 0 and any
        // other level scores 1.
        return if (expected != Build.VERSION.SDK_INT) 1 else 0
    }

    /**
     * Looks for Intel or AMD CPUs in /proc/cpuinfo
     *
     * @return 1 if found, 0 otherwise
     */
    private fun checkCpuInfo(): Int {
        var count = 0
        // runCatching absorbs any read failure and leaves count at 0.
        runCatching {
            val cpuInfo = File("/proc/cpuinfo")
            // A missing file scores 0. Otherwise any line containing "intel" or "amd", in any
            // case, scores 1.
            count = if (cpuInfo.exists() && cpuInfo.readFileLines { reader ->
                    reader.useLines { lines ->
                        lines.any { line -> line.contains("intel", ignoreCase = true) || line.contains("amd", ignoreCase = true) }
                    }
                }
            ) 1 else 0
        }
        return count
    }

    /**
     * Emulators commonly share files
     *
     * @return number of emulator files found
     */
    private fun checkFiles(): Int {
        var count = 0
        try {
            // Each existing path adds 1; only the BlueStacks settings directory also reports a
            // type.
            if (File("/dev/socket/qemud").exists()) count++
            if (File("/sys/qemu_trace").exists()) count++
            if (File("/dev/qemu_pipe").exists()) count++
            if (File("/data/data/com.bluestacks.settings").exists()) {
                sensorReader?.report(EmulatorType.BLUE_STACKS)
                count++
            }
            val noxFiles = arrayOf(
                "fstab.nox",
                "init.nox.rc",
                "ueventd.nox.rc",
                "storage/emulated/0/Android/data/com.estrongs.android.pop/recomm/setting.download.tmp.tmp",
                "/system/bin/noxvmsvc",
                "/system/bin/noxaudio",
                "/system/bin/nox-verify",
                "/system/lib/libnox.so",
                "/data/data/com.bignox.app",
                "/data/data/com.bignox.launcher",
                "/data/data/com.nox.mopen.app"
            )
            // Every Nox file found adds 1 and reports NOX_PLAYER again, so one device can report
            // several times.
            for (path in noxFiles) {
                if (File(path).exists()) {
                    sensorReader?.report(EmulatorType.NOX_PLAYER)
                    count++
                }
            }
        } catch (e: Exception) {
            // The error is passed on, and files counted before it still count.
            ErrorReporter.report(e)
        }
        return count
    }

    /**
     * Checks the hardware name and the system properties listed by getprop for emulator values
     *
     * @return number of emulator hints found
     */
    private fun checkForDangerousProps(): Int {
        var reader: BufferedReader? = null
        var process: Process? = null
        var count = 0
        try {
            // getprop with no argument lists every property, one per line, read below through
            // reader.
            process = Runtime.getRuntime().exec("getprop")
            reader = BufferedReader(
                InputStreamReader(process.inputStream))
            // The Build.HARDWARE checks run before the property lines, so their hits survive an
            // exception while reading.
            count = if (Build.HARDWARE.contains("goldfish")) 1 else 0
            try {
                if (Build.HARDWARE.contains("ranchu")) count++
                if (Build.HARDWARE.contains("vbox86")) count++
                if (Build.HARDWARE.lowercase(Locale.getDefault()).contains("nox")) {
                    sensorReader?.report(EmulatorType.NOX_PLAYER)
                    count++
                }
                // The else-if chain lets each line add at most 1, except ro.build.type, which can
                // add 1 for "userdebug" and 1 for "eng".
                while (true) {
                    val line = reader.readLine() ?: break
                    val upperLine = line.uppercase(Locale.ENGLISH)
                    if (line.contains("qemu.hw.mainkeys")
                        || line.contains("net.eth0.dns1")
                        || line.contains("init.svc.console")
                        || line.contains("ro.radio.use-ppp")
                        || upperLine.contains("GENYD")
                    ) {
                        count++
                    } else if (upperLine.contains("GENYMOTION")) {
                        sensorReader?.report(EmulatorType.GENYMOTION)
                        count++
                    } else if (line.contains("rild.libpath")) {
                        if (line.contains("/system/lib/libreference-ril.so")) count++
                    } else if (line.contains("ro.hardware")) {
                        if (upperLine.contains("GOLDFISH")) count++
                    } else if (line.contains("ro.build.type")) {
                        if (line.contains("userdebug")) count++
                        if (line.contains("eng")) count++
                    }
                }
            } catch (ignored: Exception) {
                // A failure while reading returns the hits found so far, and finally still closes
                // the reader.
                return count
            }
        } catch (ignored: Exception) {
            // Reached when exec or opening the reader fails, before any hint is counted.
            return 0
        } finally {
            try {
                reader?.close()
            } catch (e: IOException) {
                ErrorReporter.report(e)
            }
        }
        try {
            // Ends the getprop process once its output has been read.
            process?.destroy()
        } catch (ignored: Exception) {
        }
        return count
    }
}
