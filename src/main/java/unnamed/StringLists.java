package unnamed;

import androidx.annotation.Nullable;

import java.util.List;

/** The malware scan's lists from the remote config. */
public interface StringLists {
    @Nullable List<String> getItems();

    @Nullable List<List<String>> getGroups();

    @Nullable List<String> getAliases();

    @Nullable String getVersion();

    @Nullable List<String> getLabels();
}
