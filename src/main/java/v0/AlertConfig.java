/*
 * serialize writes alertId as four big-endian bytes, then message as modified UTF-8 after a
 * two-byte length. parse reads them back in that order.
 */
package v0;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class AlertConfig {
    public int alertId;
    public String message = "";

    public byte[] serialize() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (DataOutputStream out = new DataOutputStream(bytes)) {
            out.writeInt(this.alertId);
            out.writeUTF(this.message);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // Example: alertId 7 with message "Hi" gives 8 bytes: 00 00 00 07, then 00 02, then the
        // bytes for 'H' and 'i'.
        return bytes.toByteArray();
    }

    public static AlertConfig parse(byte[] data) {
        try (DataInputStream in = new DataInputStream(new ByteArrayInputStream(data))) {
            AlertConfig alert = new AlertConfig();
            alert.alertId = in.readInt();
            alert.message = in.readUTF();
            return alert;
        } catch (IOException e) {
            // Truncated or too-short data ends in EOFException, which is rethrown as
            // IllegalArgumentException.
            throw new IllegalArgumentException(e);
        }
    }
}
