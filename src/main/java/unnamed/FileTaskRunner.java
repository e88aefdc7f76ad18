package unnamed;

import android.content.Context;

public interface FileTaskRunner {
    public void execute(FileInfo fileInfo, SetupTask setupTask, TeardownTask teardownTask);


    public interface SetupTask {
        public void run(Context context) throws Exception;
    }


    public interface TeardownTask {
        public void run(Context context) throws Exception;
    }
}
