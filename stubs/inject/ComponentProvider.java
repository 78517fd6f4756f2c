// Stand-in for a Firebase component dependency handed to a multi-instance component (an
// interop provider that is not served). Only its type is used.
package inject;

public interface ComponentProvider<T> {
}
