/*
 * Turns incoming Firebase data messages into one visible notification that reopens the app at
 * SplashActivity. onMessageReceived copies the data map into a JSONObject and passes five values
 * to sendNotification. sendNotification builds the launch intent, makes sure the "default" channel
 * exists, clears earlier notifications and posts the new one. New tokens go to
 * MyFirebaseInstanceIDService.token.
 */
package com.zalrebex.base;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.zalrebex.canchacarmelo.R;
import com.zalrebex.canchacarmelo.SplashActivity;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";
    /**
     * Both fields are overwritten by each message's "tag" and "color" values, so they only hold
     * the last message's values.
     */
    public String mensaje = "";
    public String id_disciplina = "";

    /** A new token is kept where FavoritoActivity reads it to register this device. */
    @Override
    public void onNewToken(String token) {
        MyFirebaseInstanceIDService.token = token;
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // getString throws JSONException when a key is missing, and the catch then drops the whole
        // message. A payload without "subtitle", which is read first for the log, therefore shows
        // no notification.
        JSONObject jsonObject = null;
        try {
            Map<String,String> map = remoteMessage.getData();
            jsonObject = new JSONObject(map);
            Log.d("JSON_OBJECT", jsonObject.getString("subtitle"));
            mensaje = jsonObject.getString("tag");
            id_disciplina = jsonObject.getString("color");
            sendNotification(jsonObject.getString("title"), jsonObject.getString("body"),mensaje,id_disciplina, jsonObject.getString("subtitle"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        remoteMessage.getData().toString();
    }

    private void sendNotification(String title, String messageBody, String messageTag, String idDisciplina, String subtitle) {
        // FLAG_ACTIVITY_CLEAR_TOP clears the activities above an existing SplashActivity in the
        // task instead of stacking a new one.
        Intent intent = new Intent(this, SplashActivity.class);

        Log.d(TAG, "Body: " + messageTag);

        intent.putExtra("mensaje", messageTag);
        // messageTag comes from getString, so it is never null here.
        if(messageTag.equals("N")){
            intent.putExtra("id_disciplina",idDisciplina);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Request code 0 and FLAG_ONE_SHOT: the PendingIntent can be sent only once. FLAG_CANCEL_CURRENT
        // drops one still pending from an earlier message, whose extras would otherwise be kept.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_CANCEL_CURRENT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationManager channelManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels exist only from API 26. Re-creating "default" on every message keeps the user's
        // settings and only updates its name and description.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("default", getResources().getString(R.string.default_notification_channel_id), NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription("carmelo");
            channelManager.createNotificationChannel(channel);
        }

        // The title is the heading, subtitle is the collapsed text, and body appears only when
        // expanded through BigTextStyle. setAutoCancel removes the notification once it is tapped.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "default")
                .setSmallIcon(R.drawable.escudo)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(),R.drawable.escudo))
                .setContentTitle(title)
                .setContentText(subtitle)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(messageBody))
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis())
                .setSound(defaultSoundUri)
                .setGroup("carmelo")
                .setGroupSummary(true)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {

            // Removes this app's earlier notifications, so at most one stays visible. The id is a
            // random integer from 0 to 999, because Math.random() is below 1.
            notificationManager.cancelAll();
            notificationManager.notify((int) (Math.random() * 1000), notificationBuilder.build());
        }

    }

}
