package com.jaldara.tw.util;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * Detects phone shaking.
 * 儀器震動的手機
 */
public class ShakeDetector implements SensorEventListener {

  /*
   * The acceleration that is necessary to register a sample as a shake.
   */
  private int threshold = 10;

  /*
   * Timestamp of the last detected shake.
   */
  private long lastShakeTime = 0;

  /*
   * Circular buffer of recent sample times and whether each exceeded the threshold.
   */
  private final long[] shakes = new long[100];
  private final boolean[] hits = new boolean[100];
  private int head = 0;
  private int num_shakes = 0;
  private int num_hits = 0;

  private final Listener listener;

  public interface Listener {
    public void hearShake();
  }

  public ShakeDetector(Listener listener) {
    this.listener = listener;
  }

  public void onAccuracyChanged(Sensor sensor, int acc) {
  }

  public void onSensorChanged(SensorEvent event) {
    // Ignore events within 1s of last shake event.
    long time = event.timestamp;
    // Event timestamps are in nanoseconds, so 1000000000L is one second.
    if (time - lastShakeTime < 1000000000L) {
      return;
    }
    // Squared magnitude of the acceleration vector.
    float x = event.values[0]; float y = event.values[1]; float z = event.values[2];
    // Mark samples above the threshold.
    boolean hit = (x * x + y * y + z * z) > threshold * threshold;
    // Remove any samples from beyond our shake window.
    while (num_shakes > 0 && shakes[head] < time - 500000000L) {
      if (hits[head]) {
              num_hits--;
          }
      head = (head + 1) % 100;
      num_shakes--;
    }
    // Add new sample to buffer.
    int tail = (head + num_shakes) % 100;
    shakes[tail] = time;
    hits[tail] = hit;
    if (hit) {
        num_hits++;
    }
    if (num_shakes < 100) {
            num_shakes++;
    } else {
        if (hits[head]) {
            num_hits--;
        }
        head = (head + 1) % 100;
    }
    // If there were enough shakes.
    if (num_shakes >= 4 && time - shakes[head] > 250000000L && num_hits >= num_shakes * 3 / 4) {
      // Set shake time and call callback.
      lastShakeTime = time;
      // Clears the buffer so the next shake is judged on fresh samples only.
      head = 0;
      num_shakes = 0;
      num_hits = 0;
      listener.hearShake();
    }
  }
}
