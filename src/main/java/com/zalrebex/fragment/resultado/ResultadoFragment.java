/*
 * Shows one tournament's match results for one day and one cancha, under a horizontal date strip
 * and a horizontal list of canchas. onViewCreated binds the views into static fields and reads the
 * favourite item from the local database. It then picks the starting date and cancha from a
 * comma-separated message passed as param1, or falls back to today and cancha "1", and sets up the
 * strip before calling listarCanchas. descargaResultados fetches one day's matches, fills the list
 * and writes a header from diaSemana, which tranformarDia must have set first. The views, activity
 * and query values are static, so every instance shares them, and descargaResultados works only
 * after onViewCreated has stored them.
 */
package com.zalrebex.fragment.resultado;

import android.app.Activity;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zalrebex.adapter.AdapterResultado;
import com.zalrebex.adapter.RVAdapterCancha;
import com.zalrebex.base.AppDataBase;
import com.zalrebex.base.ItemDB;
import com.zalrebex.base.Singleton;
import com.zalrebex.canchacarmelo.R;
import com.zalrebex.canchacarmelo.SplashActivity;
import com.zalrebex.entidad.Cancha;
import com.zalrebex.entidad.Resultado;
import com.zalrebex.entidad.TextViewPlus;

import devs.mulham.horizontalcalendar.HorizontalCalendar;
import devs.mulham.horizontalcalendar.utils.HorizontalCalendarListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most state is static so the static descargaResultados, which the date listener also calls, can
 * reach the views and query values without an instance.
 */
public class ResultadoFragment extends Fragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Set from the arguments in onCreate; being static, it holds the arguments of the most
     * recently created instance.
     */
    private static String mParam1;
    private static String mParam2;

    private static ProgressBar progressBar;
    private static ListView listViewResultado;
    /**
     * Replaced with a new list on each download, so only the adapter built from it holds a given
     * day's rows.
     */
    private static List<Resultado> listaResultado = new ArrayList<>();
    private static AdapterResultado adapterResultado;
    /**
     * Stored in onViewCreated; descargaResultados reads resources and the request queue through
     * it, so it must be set before any download starts.
     */
    private static Activity activity;
    private HorizontalCalendar horizontalCalendar;
    /**
     * Cancha id from the message that listarCanchas scrolls to once and then resets to null; null
     * means no scroll.
     */
    public static String selectedCancha;
    /**
     * Cancha sent with every results request; it stays "1" unless the message supplies another id.
     */
    public static String idCancha = "1";
    /**
     * Date-time string in yyyy-MM-dd hh:mm:ss form, parsed in onViewCreated to choose the strip's
     * starting day; hh is the 12-hour field.
     */
    public static String fecha;
    private Date dateToday;
    private SimpleDateFormat format;
    /**
     * Day part only, yyyy-MM-dd, which is the form the results URL and the header parsing both
     * expect.
     */
    public static String fecha_aux;
    private Calendar defaultSelectedDate;
    private RecyclerView recyclerViewCancha;
    private RVAdapterCancha rvAdapterCancha;


    private List<Cancha> canchaList = new ArrayList<>();
    public static String mensaje;
    private static final String TAG = "FutbolActivity";
    private static TextViewPlus textViewPlusNoHayDatos;
    /**
     * Spanish weekday name written by tranformarDia and read by the response handler when it
     * builds the header.
     */
    private static String diaSemana = "";
    /**
     * Indexed by month number minus one, so month 1 gives "ENE" and month 12 gives "DIC".
     */
    private static String meses[] = {"ENE", "FEB", "MAR", "ABR", "MAY", "JUN", "JUL", "AGO", "SEP", "OCT", "NOV", "DIC"};
    private String aux[];
    /**
     * Favourite item from the local database; its tournament id goes into both the cancha and
     * results requests.
     */
    public static ItemDB itemDB;
    private AppDataBase appDataBase;

    private boolean isStarted = false;
    private boolean isVisible = false;
    private String activo = "";

    public ResultadoFragment() {
    }

    /**
     * param1 carries the optional comma-separated message that onViewCreated splits to choose the
     * cancha and day; param2 is only stored.
     */
    public static ResultadoFragment newInstance(String param1, String param2) {
        ResultadoFragment fragment = new ResultadoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the static params keep whatever an earlier instance stored.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        System.out.println("mParam1: "+mParam1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_resultado, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        textViewPlusNoHayDatos = view.findViewById(R.id.textViewResultado);
        listViewResultado = view.findViewById(R.id.listViewResultado);
        progressBar = view.findViewById(R.id.loadingProgressBar);

        // Empties the shared list before this view's first download.
        listaResultado.clear();

        appDataBase = AppDataBase.getAppDatabase(getActivity());
        // Read synchronously from Room; the analytics event and both requests below take their ids
        // from this item.
        itemDB = appDataBase.userDao().getEquipoFavorito();
        //*** analytics
        Bundle bundle = new Bundle();
        // Logs a view_item event whose id is the institution and whose category is the discipline
        // of the favourite item.
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, itemDB.getId_institucion());
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Resultados");
        bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, itemDB.getId_disciplina());
        SplashActivity.mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle);


        // The strip spans three months back and three months ahead of now.
        Calendar startDate = Calendar.getInstance();
        startDate.add(Calendar.MONTH, -3);

        Calendar endDate = Calendar.getInstance();
        endDate.add(Calendar.MONTH, 3);

        defaultSelectedDate = Calendar.getInstance();

        // Date.toString() begins with the weekday abbreviation, so token 0 is what tranformarDia
        // expects; this covers today, and the call is repeated once the real start day is known.
        tranformarDia(defaultSelectedDate.getTime().toString().split(" ")[0]);

        mensaje = mParam1;
        Log.d("mensajeRes",mensaje+"");
        // Only a non-empty message longer than one character that splits into more than one part
        // changes the start: its second part becomes the cancha id and its fourth the yyyy-MM-dd
        // day. Every other case falls back to today and the current idCancha.
        if (mensaje != null && !mensaje.equals("")) {
            if (mensaje.length() > 1) {
                aux = mensaje.split(",");
                System.out.println("tam: " + aux);
                if (aux.length > 1) {
                    idCancha = aux[1];
                    if (aux[0] != null) {
                        // A fixed 01:59:59 time is appended so the string matches the hh:mm:ss
                        // pattern parsed below.
                        fecha = aux[3] + " 01:59:59";
                        fecha_aux = aux[3];
                        idCancha = aux[1];
                        selectedCancha = aux[1];
                        System.out.println("fecha push: " + fecha + " id_ca: " + aux[1]);
                        // Removes the message from the host activity's intent, so a later read of
                        // that intent no longer finds it.
                        getActivity().getIntent().removeExtra("mensaje");
                    } else {
                        fecha = DateFormat.format("yyyy-MM-dd hh:mm:ss", defaultSelectedDate).toString();
                        fecha_aux = DateFormat.format("yyyy-MM-dd", defaultSelectedDate).toString();
                    }
                } else {
                    fecha = DateFormat.format("yyyy-MM-dd hh:mm:ss", defaultSelectedDate).toString();
                    fecha_aux = DateFormat.format("yyyy-MM-dd", defaultSelectedDate).toString();
                }
            } else {
                fecha = DateFormat.format("yyyy-MM-dd hh:mm:ss", defaultSelectedDate).toString();
                fecha_aux = DateFormat.format("yyyy-MM-dd", defaultSelectedDate).toString();
            }
        } else {
            // Only this branch, where there is no message at all, downloads results at once, for
            // today and the default cancha.
            fecha = DateFormat.format("yyyy-MM-dd hh:mm:ss", defaultSelectedDate).toString();
            fecha_aux = DateFormat.format("yyyy-MM-dd", defaultSelectedDate).toString();
            descargaResultados(fecha_aux, itemDB.getId_torneo(), idCancha);
        }
        System.out.println("fecha: " + fecha + " cancha: " + idCancha);
        // Same pattern used to build fecha, so the parse below reads back what was written.
        format = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        dateToday = null;
        try {
            dateToday = format.parse(fecha);
            // Moves the selection to the parsed day and recomputes the weekday name for it.
            defaultSelectedDate.setTime(dateToday);
            tranformarDia(defaultSelectedDate.getTime().toString().split(" ")[0]);

            // format() sets the formatter's own Calendar to dateToday, so getCalendar() returns a
            // Calendar on the chosen day, which becomes the strip's default selection.
            format.format(dateToday);
            defaultSelectedDate = format.getCalendar();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Seven days are visible at a time; each shows the weekday above and the day number in the
        // middle, and the month text is turned off.
        horizontalCalendar = new HorizontalCalendar.Builder(getActivity(), R.id.calendarView)
                .range(startDate, endDate)
                .datesNumberOnScreen(7)
                .configure()
                .formatTopText("EEE")
                .formatMiddleText("dd")
                .formatBottomText("MMM")
                .showTopText(true)
                .showBottomText(false)
                .end()
                .defaultSelectedDate(defaultSelectedDate)
                .build();

        // Text sizes are applied after build() through the strip's live config.
        horizontalCalendar.getConfig().setSizeTopText(11);
        horizontalCalendar.getConfig().setSizeMiddleText(13);

        horizontalCalendar.setCalendarListener(new HorizontalCalendarListener() {
            @Override
            public void onDateSelected(Calendar calendar, int t) {

                // The picked day is reformatted to yyyy-MM-dd because both the URL and the header
                // parsing split on "-".
                fecha_aux = DateFormat.format("yyyy-MM-dd", calendar).toString();

                String partes[] = calendar.getTime().toString().split(" ");
                // The weekday must be stored before the download, because the response handler
                // reads diaSemana when it builds the header.
                tranformarDia(partes[0]);

                // Uses the current idCancha, so changing the day keeps whichever cancha was last
                // set.
                descargaResultados(fecha_aux, itemDB.getId_torneo(), idCancha);
            }
        });

        recyclerViewCancha = view.findViewById(R.id.horizontal_recycler_view);
        // The cancha list loads separately from the results and does not trigger a results
        // download.
        listarCanchas(itemDB.getId_torneo());


    }

    /**
     * Fetches the tournament's canchas and shows them in the horizontal RecyclerView; the progress
     * bar is hidden again on success, on a JSON error and on a network error.
     */
    public void listarCanchas(String id_torneo) {

        progressBar.setVisibility(View.VISIBLE);
        canchaList = new ArrayList<>();
        // URL is the base URL resource followed by getCanchas/ and the tournament id.
        String url = getResources().getString(R.string.url) + "getCanchas/" + id_torneo;

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Responses that arrive after the fragment is detached are ignored, since
                        // getContext() and getActivity() need a host.
                        if (!isAdded()) return;
                        try {

                            JSONArray jsonArray = response.getJSONArray("data");
                            // Gson maps the "data" array to a Cancha array, and Arrays.asList
                            // wraps it as a fixed-size list backed by that array.
                            canchaList = Arrays.asList(Singleton.getInstance(getContext()).getGson().fromJson(jsonArray.toString(), Cancha[].class));

                            rvAdapterCancha = new RVAdapterCancha(getActivity(), canchaList);

                            LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                            recyclerViewCancha.setLayoutManager(horizontalLayoutManager);
                            recyclerViewCancha.setAdapter(rvAdapterCancha);

                            // When the message named a cancha, the list scrolls to the first entry
                            // with that id and clears selectedCancha, so the scroll happens once;
                            // with no match, selectedCancha keeps its value.
                            if (selectedCancha != null) {
                                System.out.println("tam: " + canchaList.size());
                                for (int i = 0; i < canchaList.size(); i++) {
                                    System.out.println("i: " + i);
                                    if (selectedCancha.equals(canchaList.get(i).getId_cancha())) {
                                        System.out.println("scroll");
                                        horizontalLayoutManager.scrollToPosition(i);
                                        selectedCancha = null;
                                        break;
                                    }
                                }
                            }
                            // The header text view is made visible whether or not a cancha
                            // matched.
                            textViewPlusNoHayDatos.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.GONE);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            progressBar.setVisibility(View.GONE);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (!isAdded()) return;
                progressBar.setVisibility(View.GONE);
            }
        });

        Singleton.getInstance(getContext()).addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Downloads the matches of one day for a tournament and cancha, then shows either the list
     * with a dated header or a header-only message. fechaenviar must be yyyy-MM-dd, because the
     * header is built by splitting it on "-".
     */
    public static void descargaResultados(String fechaenviar, String id_torneo, String id_cancha) {


        // The list is hidden while loading and shown again only when matches arrive.
        progressBar.setVisibility(View.VISIBLE);
        listViewResultado.setVisibility(View.GONE);
        // A fresh list on each call, and on each response below, so the adapter built there never
        // shares rows with another date's adapter.
        listaResultado = new ArrayList<>();

        // Path segments are, in order, the day, the tournament id and the cancha id.
        String url = activity.getResources().getString(R.string.url) + "getResultadosFecha/" + fechaenviar + "/" + id_torneo + "/" + id_cancha;
        System.out.println("url resultado: " + url);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // Only a flag of "s" is read as having matches; any other value shows
                            // the no-information header.
                            String flag = response.getString("flag");
                            if (flag.equals("s")) {
                                // Each response fills its own list, so two dates' rows are never mixed.
                                listaResultado = new ArrayList<>();
                                JSONArray jsonArray = response.getJSONArray("partidos");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    Resultado resultado = new Resultado();
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    String finalP = jsonObject.getString("finalP");
                                    // For rows whose finalP is "PJ", horario is split on ":" and
                                    // its first two parts go into the score fields with ":" as
                                    // separator, so for a horario of "18:30:00" the row shows 18 :
                                    // 30, the time, where other rows show goals.
                                    if(finalP.equals("PJ")){
                                        resultado.setSep(":");
                                        String horario[] = jsonObject.getString("horario").split(":");
                                        resultado.setId_resultado(jsonObject.getString("id_partido"));
                                        resultado.setMarcador_equipo_local(horario[0]);
                                        resultado.setMarcador_equipo_visitante(horario[1]);
                                        resultado.setNombre_equipo_local(jsonObject.getString("local"));
                                        resultado.setNombre_equipo_visitante(jsonObject.getString("visita"));
                                        resultado.setLogo_equipo_local(jsonObject.getString("foto_local"));
                                        resultado.setLogo_equipo_visitante(jsonObject.getString("foto_visita"));
                                        resultado.setFecha_resultado(jsonObject.getString("fecha"));
                                        resultado.setIdLocal(jsonObject.getString("idLocal"));
                                        resultado.setIdVisita(jsonObject.getString("idVisita"));
                                        resultado.setDictamen(jsonObject.getString("dictamen"));
                                        resultado.setVocal(jsonObject.getString("vocal"));
                                        resultado.setHorario("");
                                        // The first assignment is overwritten at once;
                                        // substring(0, 5) keeps hours and minutes, so "18:30:00"
                                        // becomes "18:30", and horario needs at least five
                                        // characters.
                                        resultado.setHorario(jsonObject.getString("horario").substring(0, 5));
                                        resultado.setCategoria(jsonObject.getString("categoria"));
                                        resultado.setFinalP(finalP);
                                    }else {
                                        // Every other finalP value shows the goal counts joined by
                                        // "-".
                                        resultado.setSep("-");

                                        resultado.setId_resultado(jsonObject.getString("id_partido"));
                                        resultado.setMarcador_equipo_local(jsonObject.getString("goles_local"));
                                        resultado.setMarcador_equipo_visitante(jsonObject.getString("goles_visita"));
                                        resultado.setNombre_equipo_local(jsonObject.getString("local"));
                                        resultado.setNombre_equipo_visitante(jsonObject.getString("visita"));
                                        resultado.setLogo_equipo_local(jsonObject.getString("foto_local"));
                                        resultado.setLogo_equipo_visitante(jsonObject.getString("foto_visita"));
                                        resultado.setFecha_resultado(jsonObject.getString("fecha"));
                                        resultado.setIdLocal(jsonObject.getString("idLocal"));
                                        resultado.setIdVisita(jsonObject.getString("idVisita"));
                                        String horario = jsonObject.getString("horario");
                                        resultado.setDictamen(jsonObject.getString("dictamen"));
                                        resultado.setVocal(jsonObject.getString("vocal"));
                                        // Same five-character trim as the other branch, with the
                                        // same length requirement.
                                        resultado.setHorario(horario.substring(0, 5));
                                        resultado.setFinalP(finalP);
                                        resultado.setCategoria(jsonObject.getString("categoria"));

                                    }
                                    listaResultado.add(resultado);
                                }
                                // A new adapter per response, over the list just filled, replaces
                                // the previous day's adapter.
                                adapterResultado = new AdapterResultado(activity, listaResultado);
                                listViewResultado.setAdapter(adapterResultado);
                                listViewResultado.setVisibility(View.VISIBLE);
                                String fecha1[] = fechaenviar.split("-");
                                // The header is built from the yyyy-MM-dd string that was sent.
                                // For example, a month field of "03" parses to 3, and minus one
                                // gives index 2, "MAR". diaSemana is whatever the last tranformarDia
                                // call stored.
                                textViewPlusNoHayDatos.setText(diaSemana + " " + fecha1[2] + " " + meses[Integer.parseInt(fecha1[1]) - 1] + " " + fecha1[0]);
                                progressBar.setVisibility(View.GONE);
                            } else {
                                progressBar.setVisibility(View.GONE);
                                listViewResultado.setVisibility(View.GONE);
                                textViewPlusNoHayDatos.setVisibility(View.VISIBLE);
                                String fecha1[] = fechaenviar.split("-");
                                textViewPlusNoHayDatos.setText(diaSemana + " " + fecha1[2] + " " + meses[Integer.parseInt(fecha1[1]) - 1] + " " + fecha1[0] + " Sin Información disponible");
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            progressBar.setVisibility(View.GONE);
                            listViewResultado.setVisibility(View.GONE);
                            textViewPlusNoHayDatos.setVisibility(View.VISIBLE);
                            textViewPlusNoHayDatos.setText(activity.getResources().getString(R.string.error) + " para el " + fechaenviar);

                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressBar.setVisibility(View.GONE);
                listViewResultado.setVisibility(View.GONE);
                textViewPlusNoHayDatos.setVisibility(View.VISIBLE);
                textViewPlusNoHayDatos.setText(activity.getResources().getString(R.string.error) + " para el " + fechaenviar);


            }
        });

        // Queued through the stored activity, as this static method has no Context of its own.
        Singleton.getInstance(activity).addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Maps the English weekday abbreviation from Date.toString() to the Spanish day name kept in
     * diaSemana for the results header. Any other input leaves diaSemana unchanged.
     */
    public void tranformarDia(String enviar) {
        if (enviar.equals("Mon")) {
            diaSemana = "LUNES";
        } else if (enviar.equals("Tue")) {
            diaSemana = "MARTES";
        } else if (enviar.equals("Wed")) {
            diaSemana = "MIERCOLES";
        } else if (enviar.equals("Thu")) {
            diaSemana = "JUEVES";
        } else if (enviar.equals("Fri")) {
            diaSemana = "VIERNES";
        } else if (enviar.equals("Sat")) {
            diaSemana = "SÁBADO";
        } else if (enviar.equals("Sun")) {
            // Date.toString() always uses these English abbreviations whatever the device locale,
            // so an exact match on them is enough.
            diaSemana = "DOMINGO";
        }
    }

    /**
     * Clears isStarted and, when isVisible is set, records "si" in activo.
     */
    @Override
    public void onStop() {
        super.onStop();
        isStarted = false;
        if (isVisible) {
            activo = "si";
        }
    }

}
