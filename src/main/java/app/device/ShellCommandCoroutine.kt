/*
 * Runtime.exec starts the command and returns its Process without waiting for it.
 */
package app.device

suspend fun ShellCommandCoroutine(command: Array<String>): Process {
    return Runtime.getRuntime().exec(command)    }
