package app.device

class `EmptyMarker`
