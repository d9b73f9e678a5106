package app.scanner;

/**
 * <p>Objects of this class represent an instance of a hardware.</p>
 */
@SuppressWarnings("unused")
public final class DeviceInfo {
  /**
   * Built by ServiceProtocol.parseDeviceInfo from the 'info' object of a device event.
   */
  public DeviceInfo(String type, String hardwareId, String instanceGuid, String firmwareVersion,
      String model, String vendor, String serialNumber, int scannerType, int connectionStatus) {
  }
}
