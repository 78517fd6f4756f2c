// Stand-in for the metadata/settings provider a Firebase multi-instance component is built with
// (not served). Only its type is used.
package settings;

public interface SettingsProvider {
}
