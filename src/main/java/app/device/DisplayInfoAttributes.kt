package app.device

/**
 * One display's entry of the screen log (the DeviceInfoAggregator's addDisplayInfo), read
 * through the display readers.
 */
internal suspend fun CellReader.addDisplayInfo(worker: DeviceInfoWorker, display: DisplayInfo) {
    collectNumber("width_pixels") { WidthReader(display)() }
    collectNumber("height_pixels") { ScreenHeightReader(display).read() }
    // Content height needs the worker as well as the display; every other reader uses the display
    // alone.
    collectNumber("content_height") { ContentHeightLambda(worker, display)() }
    collectNumber("density") { DisplayDensityReader(display).read() }
    collectNumber("density_dpi") { DisplayDensityFunction(display)() }
    collectNumber("scaled_density") { DisplayDensityLambda2(display)() }
    collectNumber("ydpi") { DisplayDpiLambda(display).read() }
    collectString("orientation") { RotationLabelFunction(display)() }
}
