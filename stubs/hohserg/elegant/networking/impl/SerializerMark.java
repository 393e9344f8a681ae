// Stand-in for ElegantNetworking's @SerializerMark: names the packet class a serializer writes.
package hohserg.elegant.networking.impl;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface SerializerMark {
    Class<?> packetClass();
}
