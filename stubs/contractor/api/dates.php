<?xml version="1.0" encoding="ISO-8859-1"?>
<feed>
    <date>
        <id>1</id>
        <tablename>tips</tablename>
        <lastupdate>2026-11-02 09:00:00</lastupdate>
    </date>
    <date>
        <id>2</id>
        <tablename>departments</tablename>
        <lastupdate>2026-12-01 10:30:00</lastupdate>
    </date>
</feed>
