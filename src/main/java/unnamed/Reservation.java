/*
 * A mutable, serializable holder for a booking's fields together with the event fields the screens
 * display. isCancelled and isReserved compare literals against status and type, so null values
 * give false. Equality and the hash cover only the booking fields, from id through comment. The
 * event fields, from title through rosterFrozen, never affect either, so editing them does not
 * move an object within hash-based collections.
 */
package unnamed;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.Objects;

public abstract class Reservation implements Serializable {
    public Long id;
    public String name;
    public String description;
    public int quantity;
    public double price;

    public String status;
    public String type;

    public Long userId;
    public String phone;
    public String email;

    public String city;

    public Long hotelId;
    public Long parentId;
    public double totalPrice;

    public int guests;
    public int capacity;

    public LocalDateTime createdAt;

    public double rating;
    public String country;

    public long timestamp;

    public boolean active;
    public int priority;
    public int position;

    public boolean paid;
    public boolean confirmed;
    public boolean visible;
    public boolean archived;
    public boolean favorite;
    public boolean notified;

    public String address;
    public String comment;

    // The event as the screens read it; EventResponse.toEvent fills these.
    public String title;
    public String location;
    public Long hallId;
    public LocalDateTime startTime;
    public int durationMinutes;
    public double skillMin;
    public double skillMax;
    public int minPlayers;
    public int mainCount;
    public Long organizerId;
    public String organizerName;
    public Long organizerAvatarVersion;
    public String organizerStatus;
    public String organizerStatusName;
    public boolean joined;
    public boolean curator;
    public boolean organizer;
    public boolean canCancel;
    public boolean canRemoveOrganizers;
    public boolean started;
    public boolean rosterFrozen;

    public final boolean isCancelled() { return "CANCELLED".equals(this.status); }

    public final boolean isReserved() { return "RESERVE".equals(this.type); }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        // The other object only has to be a Reservation, while this one must be a
        // ReservationRecord. Instances of any other subclass are equal only to themselves.
        if (!(o instanceof Reservation)) return false;
        Reservation other = (Reservation) o;
        // Only the concrete record type takes part in equality
        if (!(this instanceof ReservationRecord)) return false;
        if (quantity != other.quantity) return false;
        // Double.compare treats NaN as equal to NaN, and 0.0 as different from −0.0, unlike ==.
        if (Double.compare(price, other.price) != 0) return false;
        if (Double.compare(totalPrice, other.totalPrice) != 0) return false;
        if (guests != other.guests) return false;
        if (priority != other.priority) return false;
        if (capacity != other.capacity) return false;
        if (Double.compare(rating, other.rating) != 0) return false;
        if (timestamp != other.timestamp) return false;
        if (active != other.active) return false;
        if (position != other.position) return false;
        if (paid != other.paid) return false;
        if (confirmed != other.confirmed) return false;
        if (visible != other.visible) return false;
        if (archived != other.archived) return false;
        if (favorite != other.favorite) return false;
        if (notified != other.notified) return false;
        // Objects.equals makes two null references count as equal, so unsaved records with no id
        // can still match on their other fields.
        if (!Objects.equals(id, other.id)) return false;
        if (!Objects.equals(userId, other.userId)) return false;
        if (!Objects.equals(hotelId, other.hotelId)) return false;
        if (!Objects.equals(parentId, other.parentId)) return false;
        if (!Objects.equals(name, other.name)) return false;
        if (!Objects.equals(description, other.description)) return false;
        if (!Objects.equals(createdAt, other.createdAt)) return false;
        if (!Objects.equals(phone, other.phone)) return false;
        if (!Objects.equals(email, other.email)) return false;
        if (!Objects.equals(city, other.city)) return false;
        if (!Objects.equals(country, other.country)) return false;
        if (!Objects.equals(address, other.address)) return false;
        if (!Objects.equals(comment, other.comment)) return false;
        if (!Objects.equals(status, other.status)) return false;
        return Objects.equals(type, other.type);
    }

    @Override
    public int hashCode() {
        // The fields are combined in the same order equals checks them. Each step multiplies by 59
        // and adds the field's hash, using 79 or 97 for true or false and 43 for null. For
        // example, starting at 1, quantity 2 gives 61, then a price of 0.0 gives 61 × 59 = 3599.
        // Overflow simply wraps around as int arithmetic.
        int result = 1;
        result = result * 59 + quantity;
        result = result * 59 + Double.hashCode(price);
        result = result * 59 + Double.hashCode(totalPrice);
        result = result * 59 + guests;
        result = result * 59 + priority;
        result = result * 59 + capacity;
        result = result * 59 + Double.hashCode(rating);
        result = result * 59 + Long.hashCode(timestamp);
        result = result * 59 + (active ? 79 : 97);
        result = result * 59 + position;
        result = result * 59 + (paid ? 79 : 97);
        result = result * 59 + (confirmed ? 79 : 97);
        result = result * 59 + (visible ? 79 : 97);
        result = result * 59 + (archived ? 79 : 97);
        result = result * 59 + (favorite ? 79 : 97);
        result = result * 59 + (notified ? 79 : 97);
        result = result * 59 + (id == null ? 43 : id.hashCode());
        result = result * 59 + (userId == null ? 43 : userId.hashCode());
        result = result * 59 + (hotelId == null ? 43 : hotelId.hashCode());
        result = result * 59 + (parentId == null ? 43 : parentId.hashCode());
        result = result * 59 + (name == null ? 43 : name.hashCode());
        result = result * 59 + (description == null ? 43 : description.hashCode());
        result = result * 59 + (createdAt == null ? 43 : createdAt.hashCode());
        result = result * 59 + (phone == null ? 43 : phone.hashCode());
        result = result * 59 + (email == null ? 43 : email.hashCode());
        result = result * 59 + (city == null ? 43 : city.hashCode());
        result = result * 59 + (country == null ? 43 : country.hashCode());
        result = result * 59 + (address == null ? 43 : address.hashCode());
        result = result * 59 + (comment == null ? 43 : comment.hashCode());
        result = result * 59 + (status == null ? 43 : status.hashCode());
        result = result * 59 + (type == null ? 43 : type.hashCode());
        return result;
    }
}
