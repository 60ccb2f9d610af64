/*
 * Carries an event id with an optional payload, flag, tag, sticky marker and timestamp; only the
 * id is fixed at construction, and the rest are public mutable fields.
 */
package event;

public class MessageEvent {
    public final int eventId;
    public Object data;
    public boolean flag;
    public String tag;
    public boolean sticky;
    public Long timestamp;

    public MessageEvent(int eventId) {
        this.eventId = eventId;
    }

    public MessageEvent(int eventId, Object data) {
        this.eventId = eventId;
        this.data = data;
    }
    
	public Object getData() {
		return data;
	}

	public int getEventId() {
		return eventId;
	}

	@Override
	public String toString() {
		// Prints flag under the name value and leaves out tag, sticky and timestamp.
		return "MessageEvent{" +
				"eventId=" + eventId +
				", value=" + flag +
				", data=" + data +
				'}';
	}
}
