// Stand-in for the interop service type a Firebase component provider delivers (not served).
// Only its type is used.
package descriptor;

public interface ServiceDescriptor {
}
