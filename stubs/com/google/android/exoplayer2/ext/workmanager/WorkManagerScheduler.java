/*
 * Stands in for ExoPlayer's extension-workmanager WorkManagerScheduler
 * (com.google.android.exoplayer2.ext.workmanager), which no registry serves for ExoPlayer 2.19.1.
 * A Scheduler that really schedules the download service with WorkManager: a unique one-time work
 * request with the requirements as constraints, whose worker starts the service when they are met.
 */
package com.google.android.exoplayer2.ext.workmanager;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.android.exoplayer2.scheduler.Requirements;
import com.google.android.exoplayer2.scheduler.Scheduler;
import com.google.android.exoplayer2.util.Util;

public final class WorkManagerScheduler implements Scheduler {

    private static final String KEY_SERVICE_ACTION = "service_action";
    private static final String KEY_SERVICE_PACKAGE = "service_package";
    private static final String KEY_REQUIREMENTS = "requirements";
    private static final int SUPPORTED_REQUIREMENTS =
            Requirements.NETWORK
                    | Requirements.NETWORK_UNMETERED
                    | (Util.SDK_INT >= 23 ? Requirements.DEVICE_IDLE : 0)
                    | Requirements.DEVICE_CHARGING
                    | Requirements.DEVICE_STORAGE_NOT_LOW;

    private final WorkManager workManager;
    private final String workName;

    /** workName names the unique work, so a new schedule replaces the previous one. */
    public WorkManagerScheduler(Context context, String workName) {
        this.workManager = WorkManager.getInstance(context.getApplicationContext());
        this.workName = workName;
    }

    @Override
    public boolean schedule(Requirements requirements, String servicePackage, String serviceAction) {
        // Unlike the library, this stub logs no warning for requirements outside
        // SUPPORTED_REQUIREMENTS. It builds the constraints straight from requirements.
        Constraints.Builder constraints = new Constraints.Builder();
        if (requirements.isUnmeteredNetworkRequired()) {
            constraints.setRequiredNetworkType(NetworkType.UNMETERED);
        } else if (requirements.isNetworkRequired()) {
            constraints.setRequiredNetworkType(NetworkType.CONNECTED);
        } else {
            constraints.setRequiredNetworkType(NetworkType.NOT_REQUIRED);
        }
        if (Util.SDK_INT >= 23 && requirements.isIdleRequired()) {
            constraints.setRequiresDeviceIdle(true);
        }
        if (requirements.isChargingRequired()) {
            constraints.setRequiresCharging(true);
        }
        if (requirements.isStorageNotLowRequired()) {
            constraints.setRequiresStorageNotLow(true);
        }
        Data inputData = new Data.Builder()
                .putInt(KEY_REQUIREMENTS, requirements.getRequirements())
                .putString(KEY_SERVICE_PACKAGE, servicePackage)
                .putString(KEY_SERVICE_ACTION, serviceAction)
                .build();
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(SchedulerWorker.class)
                .setConstraints(constraints.build())
                .setInputData(inputData)
                .build();
        workManager.enqueueUniqueWork(workName, ExistingWorkPolicy.REPLACE, request);
        return true;
    }

    @Override
    public boolean cancel() {
        workManager.cancelUniqueWork(workName);
        return true;
    }

    @Override
    public Requirements getSupportedRequirements(Requirements requirements) {
        return requirements.filterRequirements(SUPPORTED_REQUIREMENTS);
    }

    /** Starts the download service once the scheduled requirements hold; else asks to retry. */
    public static final class SchedulerWorker extends Worker {
        private final WorkerParameters workerParams;
        private final Context context;

        public SchedulerWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
            super(context, workerParams);
            this.workerParams = workerParams;
            this.context = context;
        }

        @NonNull
        @Override
        public Result doWork() {
            // The library asserts with checkNotNull that the input data and the stored action and
            // package are present. This stub has no such checks, so a missing string reaches the
            // Intent as null.
            Data inputData = workerParams.getInputData();
            Requirements requirements = new Requirements(inputData.getInt(KEY_REQUIREMENTS, 0));
            if (requirements.getNotMetRequirements(context) == 0) {
                String serviceAction = inputData.getString(KEY_SERVICE_ACTION);
                String servicePackage = inputData.getString(KEY_SERVICE_PACKAGE);
                Intent intent = new Intent(serviceAction).setPackage(servicePackage);
                Util.startForegroundService(context, intent);
                return Result.success();
            }
            return Result.retry();
        }
    }
}
