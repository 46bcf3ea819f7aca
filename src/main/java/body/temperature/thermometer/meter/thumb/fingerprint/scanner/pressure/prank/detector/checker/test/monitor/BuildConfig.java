package body.temperature.thermometer.meter.thumb.fingerprint.scanner.pressure.prank.detector.checker.test.monitor;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
