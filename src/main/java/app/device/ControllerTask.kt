/*
 * Runs the given controller's runner and returns whatever execute returns.
 */
package app.device

import com.belnevio.MMEController

private suspend fun runController(controller: MMEController) =
    controller.runner.execute()
