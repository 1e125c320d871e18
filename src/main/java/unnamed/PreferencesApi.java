package unnamed;

public interface PreferencesApi {
}
