package android;

public final class UnusedStub1 {
  /**
   * Private constructor keeps this final class from ever being instantiated.
   */
  private UnusedStub1() {
    // Do nothing
  }
}
