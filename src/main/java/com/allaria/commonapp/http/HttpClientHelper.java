/*
 * Performs a single HTTP GET or POST through Apache HttpClient and returns the body as bytes or
 * decoded text. requestBytes stores a fresh DefaultHttpClient in a field, configures timeouts and
 * an optional proxy with buildParams, adds device pairs and gzip headers, and executes the
 * request. It follows up to five 301/302 Location hops by recursion, then passes the entity stream
 * to decodeStream. The client and entity fields are shared with releaseResources, which the
 * finally block calls, so once a client exists every exit shuts it down. The static flags apply to
 * all instances.
 */
package com.allaria.commonapp.http;

import android.net.Proxy;
import android.net.Uri;
import android.os.Build;
import android.webkit.URLUtil;

import com.allaria.commonapp.util.AppUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.StatusLine;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.BasicHttpContext;

public class HttpClientHelper
{
    /**
     * In buildParams a proxy is set only when this is 3, the system default proxy host is non-null
     * and the instance's proxyEnabled is true.
     */
    public static int  proxyMode;

    /**
     * When false, requestBytes returns null without any network call unless enableProxy is true;
     * requestBytesDefault and requestString always pass false.
     */
    public static boolean networkEnabled = true;
    public static boolean cacheEnabled = true;
    public static boolean useDefaultProxy = true;
    static final Uri      PREFERRED_APN_URI = Uri.parse( "content://telephony/carriers/preferapn" );
    public long           rangeOffset       = 0;
    public int            retryCount        = 1;
    /**
     * Replaced by each requestBytes call and nulled by releaseResources; buildParams writes proxy
     * settings into it, so it must be assigned first.
     */
    DefaultHttpClient httpClient = null;
    HttpEntity        responseEntity = null;
    private boolean proxyEnabled     = true;
    /**
     * Counts followed redirects for the five-hop limit; it is incremented but not reset in this
     * class, so the limit covers every request made through one instance.
     */
    private int     requestCount     = 0;

    /************************ 对外接口 ************************/

    /**
     * HTTP POST/GET request, returns the response body as a string
     */
    public String requestString( String url ,HashMap params ,String charset ,boolean isPost ){
        byte[] data = requestBytesDefault( url ,params ,charset ,isPost );
        // A null charset decodes with the platform default, and an unknown name makes
        // Charset.forName throw. The charset only affects this decoding, since the form body is
        // always UTF-8. Any failure in the request yields null.
        return data != null ? ( charset != null ? new String( data ,Charset.forName( charset ) ) : new String( data ,0 ,data.length ) ) : null;
    }

    public byte[] requestBytesDefault( String url ,HashMap params ,String charset ,boolean isPost ){
        return requestBytes( url ,params ,charset ,isPost ,false );
    }

    public void release(){
        releaseResources();
    }

    public void closeQuietly( Closeable closeable ){
        if ( closeable != null ){
            try{
                closeable.close();
            }catch ( Exception e ){
                // Failures are printed, not rethrown, so finally blocks can call this without
                // hiding an earlier exception.
                e.printStackTrace();
            }
        }
    }

    /************************ 网络策略及 Header ************************/

    private HttpParams buildParams( boolean isProxyEnabled ){
        HttpParams params = new BasicHttpParams();
        HttpProtocolParams.setVersion( params ,HttpVersion.HTTP_1_1 );
        HttpProtocolParams.setContentCharset( params ,"utf-8" );
        HttpProtocolParams.setHttpElementCharset( params ,"utf-8" );
        HttpProtocolParams.setUseExpectContinue( params ,true );
        HttpClientParams.setRedirecting( params ,true );
        HttpConnectionParams.setConnectionTimeout( params ,20000 );
        HttpConnectionParams.setSoTimeout( params ,20000 );
        HttpConnectionParams.setSocketBufferSize( params ,1024 * 10 );
        // The proxy goes into httpClient's own parameters rather than the returned ones, so with a
        // proxy in use a null httpClient here would throw NullPointerException.
        if ( !( Proxy.getDefaultHost( ) == null || proxyMode != 3 || !isProxyEnabled ) ){
            if ( useDefaultProxy ){
                HttpHost proxy = new HttpHost( Proxy.getDefaultHost( ) ,Proxy.getDefaultPort( ) ,"http" );
                httpClient.getParams( ).setParameter( ConnRoutePNames.DEFAULT_PROXY ,proxy );
                httpClient.getParams( ).setParameter( "Connection" ,"Keep-Alive" );
            }else{
                HttpHost proxy = new HttpHost( "10.0.0.172" ,80 ,"http" );
                httpClient.getParams( ).setParameter( ConnRoutePNames.DEFAULT_PROXY ,proxy );
                httpClient.getParams( ).setParameter( "Connection" ,"Keep-Alive" );
            }
        }
        return params;
    }

    /**
     * Appended to every request's pairs: model and SDK level from Build, constant os and version
     * values, and AppUtils.cityName under the key imei.
     */
    private void addDeviceParams( List nvps ){
        nvps.add( new BasicNameValuePair( "model" ,Build.MODEL ) );
        nvps.add( new BasicNameValuePair( "sdk" ,Build.VERSION.SDK_INT + "" ) );
        nvps.add( new BasicNameValuePair( "os" ,"1" ) );
        nvps.add( new BasicNameValuePair( "version" ,"V2.9.2" ) );
        nvps.add( new BasicNameValuePair( "imei" ,AppUtils.cityName ) );
    }

    /**
     * A negative offset omits Range. Example: offset 100, length 50 gives bytes=100-150, and
     * length -1 gives bytes=100-. requestBytes passes -1, -1, so only Keep-Alive and
     * Accept-Encoding are sent.
     */
    private Header[] buildRangeHeaders( long offset ,long length ,boolean acceptGzip ){
        ArrayList arrayList = new ArrayList( );
        arrayList.add( new BasicHeader( "Connection" ,"Keep-Alive" ) );
        if ( acceptGzip ){
            arrayList.add( new BasicHeader( "Accept-Encoding" ,"gzip" ) );
        }
        String range = "";
        if ( offset >= 0 ){
            range += "bytes=" + offset + "-";
        }
        if ( length >= 0 && offset >= 0 ){
            // offset + length is summed as a long before joining the string, so 100 and 50 append
            // 150, not 10050.
            range += offset + length;
        }
        if ( range.length( ) > 0 ){
            arrayList.add( new BasicHeader( "Range" ,range ) );
        }
        Header[] headers = new Header[arrayList.size( )];
        arrayList.toArray( headers );
        return headers;
    }

    /**
     * Holds the whole body in memory, reading 100 KB at a time until end of stream; an empty
     * stream gives an empty array.
     */
    private byte[] readAllBytes( InputStream stream ) throws IOException{
        byte[] buffer = new byte[ 1024 * 100 ];
        ByteArrayOutputStream out = new ByteArrayOutputStream( );
        int count = 0;
        while ( ( count = stream.read( buffer ) ) >= 0 ){
            if ( count > 0 ){
                out.write( buffer ,0 ,count );
            }
        }
        out.flush( );

        return out.toByteArray( );
    }

    /************************ 资源管理 ************************/

    // Reads the body, unwrapping gzip when the content encoding says so
    private byte[] decodeStream( InputStream inputStream ,String contentEncoding ,boolean isHttps ) throws IOException{
        InputStream in = null;
        BufferedInputStream bin = null;
        GZIPInputStream gin = null;
        try{

            // requestBytes passes isPost as this flag. When it is true the stream is buffered and
            // unwrapped if the encoding contains gzip in any case; when it is false only an
            // encoding equal to gzip, ignoring case, is unwrapped.
            if ( isHttps ){
                bin = new BufferedInputStream( inputStream );
                if ( contentEncoding != null ){
                    if ( contentEncoding.toLowerCase( ).indexOf( "gzip" ) > -1 ){
                        gin = new GZIPInputStream( bin );
                        in = gin;
                    }else{
                        in = bin;
                    }
                }else{
                    in = bin;
                }
            }else if ( "gzip".equalsIgnoreCase( contentEncoding ) ){
                gin = new GZIPInputStream( inputStream );
                in = gin;
            }else{
                in = inputStream;
            }

            if ( in != null ){
                return readAllBytes( in );
            }
        }catch ( Exception e ){
            // Only IOException propagates; any other exception is swallowed and the method returns
            // null.
            if ( e instanceof IOException ){
                throw (IOException) e;
            }
        }finally{
            closeQuietly( gin );
            closeQuietly( bin );
            closeQuietly( in );
        }
        return null;
    }

    /**
     * Consumes any unread entity, then shuts down the connection manager; each field is nulled
     * only if its step succeeds, and errors are ignored.
     */
    private void releaseResources(){
        if ( responseEntity != null ){
            try{
                responseEntity.consumeContent( );
                responseEntity = null;
            }catch ( Exception e ){
            }
        }

        if ( httpClient != null ){
            try{
                httpClient.getConnectionManager( ).shutdown( );
                httpClient = null;
            }catch ( Exception e ){
            }
        }
    }

    /************************ 请求 ************************/

    public byte[] requestBytes( String requestURI ,HashMap params ,String charset ,boolean isPost ,boolean enableProxy ){
        // Anything but an http or https URL returns null before a client is created.
        if ( !URLUtil.isHttpUrl( requestURI ) && !URLUtil.isHttpsUrl( requestURI ) ){
            return null;
        }

        if ( !enableProxy && !networkEnabled ){
            return null;
        }

        byte[] byData = null;
        try{
            httpClient = new DefaultHttpClient( );
            URL url = new URL( requestURI );
            HttpParams httpParams = buildParams( proxyEnabled );
            List pairs = new ArrayList( );
            if ( params != null && !params.isEmpty( ) ){
                Iterator iterator = params.keySet( ).iterator( );
                while ( iterator.hasNext( ) ){
                    try{
                        // Each key and value is cast to String. An entry of another type throws
                        // ClassCastException, is printed and skipped, and the other entries are
                        // kept.
                        String key = (String) iterator.next( );
                        String val = (String) params.get( key );
                        pairs.add( new BasicNameValuePair( key ,val ) );
                    }catch ( Exception e ){
                        e.printStackTrace( );
                    }
                }
            }
            addDeviceParams( pairs );
            UrlEncodedFormEntity entity = new UrlEncodedFormEntity( pairs ,"utf-8" );
            Header[] headers = buildRangeHeaders( -1 ,-1 ,true );
            BasicHttpContext localContext = new BasicHttpContext( );
            HttpResponse response = null;
            try{
                if ( isPost ){
                    HttpPost request = new HttpPost( url.toURI( ) );
                    request.setHeaders( headers );
                    request.setParams( httpParams );
                    request.setEntity( entity );
                    request.setHeader( "Content-Type" ,"application/x-www-form-urlencoded; charset=utf-8" );
                    response = httpClient.execute( request ,localContext );
                }else{
                    // GET sends neither the caller's params nor the device pairs; only POST
                    // attaches the encoded entity.
                    HttpGet request = new HttpGet( url.toURI( ) );
                    request.setHeaders( headers );
                    request.setParams( httpParams );
                    response = httpClient.execute( request ,localContext );
                }
            }catch ( IOException e ){
                throw e;
            }
            if ( response == null ){
                return null;
            }
            StatusLine line = response.getStatusLine( );
            int status = line.getStatusCode( );

            String srcReason = line.getReasonPhrase( );
            // A 301 or 302 is followed through Location with the same arguments, at most five
            // times. Each hop releases this client and recurses once.
            if ( status == HttpStatus.SC_MOVED_TEMPORARILY || status == HttpStatus.SC_MOVED_PERMANENTLY ){
                Header location = response.getFirstHeader( "Location" );
                if ( location != null && requestCount++ < 5 ){
                    String redirectLocation = location.getValue( );
                    releaseResources( );
                    // The outer finally later finds both fields already nulled by the nested call,
                    // so its release does nothing.
                    return requestBytes( redirectLocation ,params ,charset ,isPost ,enableProxy );
                }
            }
            // Accepts 200, a 302 saying "Found", or a 301 that was not followed. Any other status
            // releases the client and returns null.
            if ( !( status == HttpStatus.SC_OK || ( status == HttpStatus.SC_MOVED_TEMPORARILY && srcReason.toLowerCase( ).equals( "found" ) ) || status == HttpStatus.SC_MOVED_PERMANENTLY ) ){
                releaseResources( );
                return null;
            }
            responseEntity = response.getEntity( );
            // With no entity, byData stays null even for an accepted status.
            if ( responseEntity != null ){
                String contentEncoding = null;
                if ( responseEntity.getContentEncoding( ) != null ){
                    contentEncoding = responseEntity.getContentEncoding( ).getValue( );
                }
                byData = decodeStream( responseEntity.getContent( ) ,contentEncoding ,isPost );
            }
            // Consumed and cleared here so the finally release has nothing left to consume.
            if ( responseEntity != null ){
                responseEntity.consumeContent( );
                responseEntity = null;
            }
        }catch ( URISyntaxException e ){
            e.printStackTrace( );
        }catch ( IOException e ){
            e.printStackTrace( );
        }finally{
            releaseResources( );
        }
        return byData;
    }

}
