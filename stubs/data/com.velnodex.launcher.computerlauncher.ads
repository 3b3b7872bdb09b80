org.example.notes|Notes|notes.png
org.example.weather|Weather|weather.png
org.example.camera|Camera Plus|camera.png
