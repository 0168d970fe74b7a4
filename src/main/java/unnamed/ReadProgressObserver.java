package unnamed;

import cadex.Base_ProgressStatus;

/**
 * Passes a file read's progress on to a conversion: reading is the first fifth of it.
 */
public class ReadProgressObserver extends Base_ProgressStatus.Observer {

    private final MeshConverter converter;
    private final String file;

    public ReadProgressObserver(MeshConverter converter, String file) {
        this.converter = converter;
        this.file = file;
    }

    @Override
    public void ChangedValue(Base_ProgressStatus status) {
        if (converter.progressListener != null) {
            converter.progressListener.accept(0.2F * status.Value());
        }
    }

    @Override
    public void Completed(Base_ProgressStatus status) {
        Log.logger.debug("Read " + file);
    }
}
